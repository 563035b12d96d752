/*
 * Shared message texts. permission is read from config once, when the class is first used.
 */
package seltevex.ultralobby;

public class Strings {

	public static String permission = Main.instance.getConfig().getString("other.nopermission").replace("&", "§");
    public static String ConsoleError = "§4The console can not execute this command!";
}
