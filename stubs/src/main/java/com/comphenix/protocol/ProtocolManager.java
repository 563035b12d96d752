// Stand-in for ProtocolLib's ProtocolManager.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import org.bukkit.entity.Player;

/**
 * Real ProtocolLib's manager has many more methods.
 */
public interface ProtocolManager {
    PacketContainer createPacket(PacketType type);

    void sendServerPacket(Player receiver, PacketContainer packet);
}
