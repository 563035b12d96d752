// Stand-in for ProtocolLib's ProtocolLibrary: its manager makes tab-list header and footer packets
// and shows what each one sent to a player sets.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ProtocolLibrary {
    private static final ProtocolManager MANAGER = new ProtocolManager() {
        public PacketContainer createPacket(PacketType type) {
            return new PacketContainer(type);
        }

        public void sendServerPacket(Player receiver, PacketContainer packet) {
            ((CraftPlayer) receiver).show("tab-list header \"" + packet.getChatComponents().read(0)
                    + "\" footer \"" + packet.getChatComponents().read(1) + "\"");
        }
    };

    public static ProtocolManager getProtocolManager() {
        return MANAGER;
    }
}
