// Stand-in for ProtocolLib's PacketType: the one packet the plugin sends.
package com.comphenix.protocol;

public class PacketType {
    public static class Play {
        public static class Server {
            public static final PacketType PLAYER_LIST_HEADER_FOOTER = new PacketType();
        }
    }
}
