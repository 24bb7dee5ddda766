/*
 * Maps each chat message to its config key; getMessage reads the configured text, turns &-colour
 * codes into section-sign codes and replaces %prefix% with the translated Prefix value.
 */
package TicTacToe;

import org.bukkit.ChatColor;

public enum Messages {

    PREFIX("Prefix"),
    QUEUE_ENTERED("QueueEntered"),
    ALREADY_QUEUED("AlreadyQueued"),
    PLAY_PARTNER("PlayPartner"),
    PLAY_BEGINNER("PlayBeginner"),
    PLAY_OTHER("PlayOther"),
    WINNING_DEFAULT("WinningDefault"),
    WINNING_TIE("WinningTie"),
    WINNING_ERRROR("WinningError"),
    NO_PERMISSION("NoPermission"),
    QUEUE_TIMEOUT("QueueTimeout");

    /**
     * Config key; its default text is set in Utils.loadConfigurations.
     */
    private String path;

    Messages(String path) {
        this.path = path;
    }

    public String getMessage() {
        return ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString(path)).replace("%prefix%", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Prefix")));
    }
}
