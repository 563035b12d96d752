// Stand-in for Bukkit 1.8.8's ChatColor: turns &-codes into §-codes.
package org.bukkit;

public enum ChatColor {
    RESET;

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] text = textToTranslate.toCharArray();
        for (int i = 0; i < text.length - 1; i++) {
            if (text[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(text[i + 1]) >= 0) {
                // Bukkit also lowercases the code letter; this keeps its case.
                text[i] = '§';
            }
        }
        return new String(text);
    }
}
