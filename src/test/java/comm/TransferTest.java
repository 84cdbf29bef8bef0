package comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import comm.msg.MLongData;

import doc.ClipboardHandler;
import doc.NativeLinux;
import doc.NativeWindows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.CRC32;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Jobs 8, 9 and 10: files both ways, the clipboard both ways and opening a
 * URL, each driven through the stand-in's screens (field values, then the
 * option) and served by IOHandler.
 */
public class TransferTest extends StandInSession {

    /** Sends the value of the field at (row, col) as the client's field controls do. */
    private void field(int row, int col, String value) {
        standIn.io.sendData(new MLongData(row, col, value));
    }

    /** Sends an option and waits for the screen that answers it to show the text. */
    private void option(int option, String expect) throws Exception {
        standIn.io.sendOption(option, 0);
        assertTrue(expect + " in\n" + standIn.screen(), StandIn.await(() -> standIn.screen().contains(expect)));
    }

    private static String crc(byte[] b) {
        CRC32 c = new CRC32();
        c.update(b);
        return String.format("%08x", c.getValue());
    }

    @Test
    public void fileArrivesIntactBothWaysAndAMissingOneGivesFalse() throws Exception {
        byte[] content = new byte[5000];   // more than one block
        for (int i = 0; i < content.length; i++)
            content[i] = (byte) (i * 31 + 7);
        File source = tmp.newFile("source.bin");
        Files.write(source.toPath(), content);
        File saved = new File(tmp.getRoot(), "saved.bin");
        option(2, "Send a file of the engine's");

        field(4, 22, source.getPath());
        field(5, 22, saved.getPath());
        option(31, "Saved as " + saved.getPath());
        assertTrue(standIn.screen().contains("Sent 5000 bytes, CRC32 " + crc(content) + "; MStatus true, true"));
        assertEquals(crc(content), crc(Files.readAllBytes(saved.toPath())));

        field(9, 22, source.getPath());
        option(32, "From " + source.getPath());
        assertTrue(standIn.screen().contains("Received 5000 bytes (of 5000), CRC32 " + crc(content) + "; MStatus true, true"));

        field(9, 22, new File(tmp.getRoot(), "missing.bin").getPath());
        option(32, "MStatus false: the client could not send");
    }

    @Test
    public void aConnectionLostWhileSendingAFileStopsTheProgressTimer() throws Exception {
        File source = tmp.newFile("big.bin");
        Files.write(source.toPath(), new byte[10000]);
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        new DataOutputStream(request).writeInt(source.getPath().length());
        request.write(source.getPath().getBytes());
        TRecvFile t = new TRecvFile();
        t.setStreams(new ByteArrayInputStream(request.toByteArray()), new OutputStream() {
            int n = 0;
            public void write(int b) throws IOException {
                if (++n > 3000) throw new IOException("connection lost");
            }
        });
        try {
            t.start();
            fail("no error");
        } catch (IOException e) {
        }
        SwingUtilities.invokeAndWait(() -> standIn.view.setStatusText("after the error"));
        Thread.sleep(1000);   // the timer fires every 750 ms
        assertEquals("after the error", standIn.view.getStatusText());
    }

    @Test
    public void clipboardTextGoesBothWays() throws Exception {
        option(3, "Text to put:");
        field(4, 22, "from the engine");
        option(31, "\"from the engine\"");
        assertTrue(StandIn.await(() -> "from the engine".equals(ClipboardHandler.getClipboardContents())));

        ClipboardHandler.setClipboardContents("from the client");
        option(32, "\"from the client\"");
        assertTrue(standIn.screen().contains("Read 15 bytes from the client's clipboard, MStatus true"));
    }

    @Test
    public void urlReachesNativeLinuxsDisplayHelper() throws Exception {
        // NativeLinux runs appx_display from user.dir: a script there that notes its arguments
        File seen = new File(tmp.getRoot(), "seen");
        File helper = tmp.newFile("appx_display");
        Files.write(helper.toPath(), ("#!/bin/sh\nprintf '%s\\n' \"$@\" > " + seen.getPath() + "\n").getBytes());
        assertTrue(helper.setExecutable(true));
        String dir = System.getProperty("user.dir");
        System.setProperty("user.dir", tmp.getRoot().getPath());
        try {
            option(4, "URL:");
            field(4, 12, "https://example.com/a?b=1");
            option(31, "to open: https://example.com/a?b=1");
            assertTrue(StandIn.await(() -> seen.length() > 0));
            assertEquals("https://example.com/a?b=1\n", new String(Files.readAllBytes(seen.toPath())));
            // a document whose name has a space, with the verb as a string made at run time
            File document = new File(tmp.getRoot(), "my report.txt");
            assertTrue(new NativeLinux().launchDocument("Open".toLowerCase(), "\"" + document + "\"", true));
            assertEquals(document + "\n", new String(Files.readAllBytes(seen.toPath())));
        } finally {
            System.setProperty("user.dir", dir);
        }
    }

    @Test
    public void nativeWindowsWithoutItsLibraryAnswersFalseAndDoesNotThrow() {
        NativeWindows windows = new NativeWindows();
        assertFalse(windows.displayFile("\"report.txt\"", false, false));
        windows.launchDocument("open", "\"report.pdf\"", false);   // no command found for .pdf
    }
}
