// Stand-in for Brigadier CommandSyntaxException: plain behaviour for this mod's calls; not the real code.
package com.mojang.brigadier.exceptions;

/** A command line that could not be parsed or run; {@link #getMessage()} is the text shown to the sender. */
public class CommandSyntaxException extends Exception {
    /** Host-own constructor. */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
