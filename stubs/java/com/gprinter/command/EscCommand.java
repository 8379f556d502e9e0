// Stand-in for the printer SDK's com.gprinter.command.EscCommand (vendor SDK, served by no registry):
// collects the ESC/POS bytes of a print job, to be sent to the printer in one write.
package com.gprinter.command;

import java.util.Vector;

public class EscCommand {
    private final Vector<Byte> command = new Vector<>();

    /**
     * ESC @: clears the printer's buffer and resets its modes.
     */
    public void addInitializePrinter() {
        addArrayToCommand(new byte[]{0x1B, 0x40});
    }

    /**
     * LF: prints what is in the buffer and feeds one line.
     */
    public void addPrintAndLineFeed() {
        addArrayToCommand(new byte[]{0x0A});
    }

    public void addArrayToCommand(byte[] values) {
        for (byte value : values) {
            command.add(value);
        }
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
