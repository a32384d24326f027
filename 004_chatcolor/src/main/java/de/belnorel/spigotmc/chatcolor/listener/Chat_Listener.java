/*
 * Rewrites each player chat message so that '&' codes become the '§' codes the client renders as
 * colours and styles, gated by permissions. Holders of chatcolor.* get every code converted at
 * once. Everyone else goes through a chain that tests codes in the fixed order 0-9, a-f, k-o, r.
 * Only the first code found in the message is considered, and it is converted only if the player
 * holds that code's own permission node; otherwise the message is left unchanged.
 */
package de.belnorel.spigotmc.chatcolor.listener;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat_Listener implements Listener {
    @EventHandler
    public void onAsyncPlayerChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // This branch wins over all per-code permissions, so the chain below is only reached by
        // players without chatcolor.*.
        if (p.hasPermission("chatcolor.*")) {
            // translateAlternateColorCodes converts every '&' followed by a valid code character,
            // not just one code. "&aHi &lthere" becomes green "Hi" followed by bold "there".
            e.setMessage(ChatColor.translateAlternateColorCodes('&', e.getMessage()));
        } else if (e.getMessage().contains("&0")) {
            // Once a code is found, no later branch runs: a player holding chatcolor.green but not
            // chatcolor.black who sends "&0x &ay" gets the message unchanged, because &0 matched
            // first and the black check failed.
            if (p.hasPermission("chatcolor.black")) {
                // String.replace converts every occurrence of this one code, so "&0a &0b" becomes
                // "§0a §0b".
                e.setMessage(e.getMessage().replace("&0", "§0"));
            }
        } else if (e.getMessage().contains("&1")) {
            if (p.hasPermission("chatcolor.darkblue")) {
                e.setMessage(e.getMessage().replace("&1", "§1"));
            }
        } else if (e.getMessage().contains("&2")) {
            if (p.hasPermission("chatcolor.darkgreen")) {
                e.setMessage(e.getMessage().replace("&2", "§2"));
            }
        } else if (e.getMessage().contains("&3")) {
            if (p.hasPermission("chatcolor.darkaqua")) {
                e.setMessage(e.getMessage().replace("&3", "§3"));
            }
        } else if (e.getMessage().contains("&4")) {
            if (p.hasPermission("chatcolor.darkred")) {
                e.setMessage(e.getMessage().replace("&4", "§4"));
            }
        } else if (e.getMessage().contains("&5")) {
            if (p.hasPermission("chatcolor.darkpurple")) {
                e.setMessage(e.getMessage().replace("&5", "§5"));
            }
        } else if (e.getMessage().contains("&6")) {
            if (p.hasPermission("chatcolor.gold")) {
                e.setMessage(e.getMessage().replace("&6", "§6"));
            }
        } else if (e.getMessage().contains("&7")) {
            if (p.hasPermission("chatcolor.gray")) {
                e.setMessage(e.getMessage().replace("&7", "§7"));
            }
        } else if (e.getMessage().contains("&8")) {
            if (p.hasPermission("chatcolor.darkgray")) {
                e.setMessage(e.getMessage().replace("&8", "§8"));
            }
        } else if (e.getMessage().contains("&9")) {
            if (p.hasPermission("chatcolor.blue")) {
                e.setMessage(e.getMessage().replace("&9", "§9"));
            }
        } else if (e.getMessage().contains("&a")) {
            // Matching is case-sensitive, so "&A" is not caught here. With chatcolor.green and
            // chatcolor.bold, "&a&lHi" becomes "§a&lHi": the bold code stays literal text because
            // only this branch runs.
            if (p.hasPermission("chatcolor.green")) {
                e.setMessage(e.getMessage().replace("&a", "§a"));
            }
        } else if (e.getMessage().contains("&b")) {
            if (p.hasPermission("chatcolor.aqua")) {
                e.setMessage(e.getMessage().replace("&b", "§b"));
            }
        } else if (e.getMessage().contains("&c")) {
            if (p.hasPermission("chatcolor.red")) {
                e.setMessage(e.getMessage().replace("&c", "§c"));
            }
        } else if (e.getMessage().contains("&d")) {
            if (p.hasPermission("chatcolor.pink")) {
                e.setMessage(e.getMessage().replace("&d", "§d"));
            }
        } else if (e.getMessage().contains("&e")) {
            if (p.hasPermission("chatcolor.yellow")) {
                e.setMessage(e.getMessage().replace("&e", "§e"));
            }
        } else if (e.getMessage().contains("&f")) {
            if (p.hasPermission("chatcolor.white")) {
                e.setMessage(e.getMessage().replace("&f", "§f"));
            }
        } else if (e.getMessage().contains("&k")) {
            // Codes k to o and r are styles rather than colours, each behind its own node,
            // following the same first-match rule as the colours.
            if (p.hasPermission("chatcolor.magic")) {
                e.setMessage(e.getMessage().replace("&k", "§k"));
            }
        } else if (e.getMessage().contains("&l")) {
            if (p.hasPermission("chatcolor.bold")) {
                e.setMessage(e.getMessage().replace("&l", "§l"));
            }
        } else if (e.getMessage().contains("&m")) {
            if (p.hasPermission("chatcolor.strikethrough")) {
                e.setMessage(e.getMessage().replace("&m", "§m"));
            }
        } else if (e.getMessage().contains("&n")) {
            if (p.hasPermission("chatcolor.underline")) {
                e.setMessage(e.getMessage().replace("&n", "§n"));
            }
        } else if (e.getMessage().contains("&o")) {
            if (p.hasPermission("chatcolor.italic")) {
                e.setMessage(e.getMessage().replace("&o", "§o"));
            }
        } else if (e.getMessage().contains("&r")) {
            // Last branch; a message with no recognised code, or one whose first code the player
            // lacks permission for, reaches the event unchanged.
            if (p.hasPermission("chatcolor.reset")) {
                e.setMessage(e.getMessage().replace("&r", "§r"));
            }
        }

    }

}
