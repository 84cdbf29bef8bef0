package comm.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import doc.Document;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules by which MDisplay clips, merges and nests the boxes the engine sends,
 * and the justification of a field as read.
 */
public class MDisplayTest {

    @Before
    public void setUp() {
        new Document(80, 21);   // boxes may reach row 17 and column 79
    }

    static MDisplay read(MBox... boxes) throws Exception {
        MDisplay md = new MDisplay(true, null);
        md.cursor = new MRCBlock(0, 0);
        md.boxCount = boxes.length;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        md.write(out);
        for (MBox b : boxes) {
            b.write(out);
            out.writeInt(0);   // no widget data
        }
        MDisplay read = new MDisplay(true, null);
        read.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        return read;
    }

    static MBox box(int r1, int c1, int r2, int c2, int mask) {
        return new MBox(r1, c1, r2, c2, mask, 0, 0);
    }

    @Test
    public void boxesPastTheScreenAreDroppedOrClipped() throws Exception {
        MDisplay md = read(box(2, 5, 20, 90, MBox.BORDER), box(18, 0, 19, 10, 0));
        assertEquals(1, md.boxBlock.size());
        MBox b = (MBox) md.boxBlock.elementAt(0);
        assertEquals(17, b.end.row);
        assertEquals(79, b.end.column);
    }

    @Test
    public void sameBoxesMergeAndScrollRegionsNest() throws Exception {
        MDisplay md = read(box(1, 1, 5, 20, MBox.SCAN), box(1, 1, 5, 20, MBox.SCROLL_ACT),
            box(2, 1, 2, 20, MBox.SCROLL_REG));
        assertEquals(1, md.boxBlock.size());
        MBox b = (MBox) md.boxBlock.elementAt(0);
        assertEquals(MBox.SCAN | MBox.SCROLL_ACT, b.mask);
        assertEquals(1, b.regions.size());
    }

    @Test
    public void aScrollBoxInsideABorderedOneGivesItsBorderToTheOuter() throws Exception {
        MDisplay md = read(box(1, 1, 10, 20, 0), box(3, 1, 6, 20, MBox.SCROLL | MBox.BORDER));
        MBox outer = (MBox) md.boxBlock.elementAt(0), inner = (MBox) md.boxBlock.elementAt(1);
        assertTrue((outer.mask & (MBox.BORDER | MBox.AROUND)) == (MBox.BORDER | MBox.AROUND));
        assertEquals(0, inner.mask & MBox.BORDER);
        assertTrue((inner.mask & MBox.BORD_REMOVED) != 0);
    }

    @Test
    public void aFieldKeepsItsWrapFlag() throws Exception {
        int just = MFld.AFMT_JUST_WRAP | MFld.AFMT_JUST_L;
        byte[] spec = {2, 5, 1, 20, (byte) just, 0, 20, 0, MFld.ELEM_ALP_CONTIG, 0, 0, 0};
        MFld f = new MFld(false);
        f.read(new DataInputStream(new ByteArrayInputStream(spec)));
        assertEquals(just, f.getJustification());
    }
}
