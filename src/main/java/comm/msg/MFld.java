package comm.msg;

import debug.AppxDebug;

import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

/**
 * MFld defines a specification for a field defined in the Appx application.
 * A field is a rectangular group of bounded cells which may span one or more rows.
 * The specification for each field is decoded into MFld objects as data are
 * read from the Appx server.  It is the responsibility of the recipient
 * of the MFld objects to recreate the application internal representation
 * of the field functionality intended.
 */

public class MFld extends Message {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/proj/comm/msg/MFld.java,v 1.2.2.2 2003/09/26 17:26:36 devuser Exp $";

    /**
     * Indicates whether or not an MFld object should read the widget data
     * following the field specification.
     */
    private boolean readFldWidgets = false;

    /**
     * Position of the field as first read from the data stream.
     */
    private int originalRow = 0;     // original row from DATA stream
    public int originalCol = 0;    // original col from DATA stream

    /**
     * A collection of class-level constant access to field and element type definitions
     * that have some meaning/value to the operation of the emulation.
     */
    public static final int ELEM_NONE = 0;

    /**
     * The elements referenced here represent field element specifications that have
     * been passed from the Appx host to GUI clients for representation.
     */
    public static final int ELEM_ALP_CONTIG = 1;
    public static final int ELEM_ALP_NON_CONTIG = 2;
    public static final int ELEM_ALP_JUL_DATE = 3;
    public static final int ELEM_ALP_GREG_DATE = 4;
    public static final int ELEM_BIN = 5;
    public static final int ELEM_BIN_JUL_DATE = 6;
    public static final int ELEM_BIN_GREG_DATE = 7;
    public static final int ELEM_PD_FIX = 8;
    public static final int ELEM_PD_JUL_DATE = 9;
    public static final int ELEM_PD_GREG_DATE = 10;
    public static final int ELEM_LOG = 11;
    public static final int ELEM_PD_VAR = 12;
    public static final int ELEM_ALP_SUBSTR = 13;
    public static final int ELEM_ALP_CMPRS = 14;
    public static final int ELEM_UNIVERSAL_DATE = 15;

    /**
     * Special tags sent in the MFld field specification.
     * <p>
     * <b>FLD_SPEC_TOKEN:</b> Indicates that the field is of type <i>token</i>;
     * the token cache information follows the field data.
     * <b>FLD_SPEC_REQ_VAL:</b> Indicates that a table value is not required.
     */
    public static final byte FLD_SPEC_NONE = 0x00;
    public static final byte FLD_SPEC_PICTURE = 0x01;
    public static final byte FLD_SPEC_TOKEN = 0x02;
    public static final byte FLD_SPEC_REQ_VAL = 0x04;

    /**
     * Field types defined.
     */
    public static final int FIELD_TYPE_NONE = 0;
    public static final int FIELD_TYPE_ALPHA = 10;
    public static final int FIELD_TYPE_DATE = 20;
    public static final int FIELD_TYPE_NUMERIC = 30;
    public static final int FIELD_TYPE_LOGIC = 40;
    public static final int FIELD_TYPE_TEXT = 60;
    public static final int FIELD_TYPE_TOKEN = 70;

    /**
     * Field justification constants.
     */
    public static final int AFMT_JUST_NOT = 0x01;
    public static final int AFMT_JUST_L = 0x02;
    public static final int AFMT_JUST_RAGGED_L = 0x04;
    public static final int AFMT_JUST_R = 0x08;
    public static final int AFMT_JUST_CENTER = 0x10;
    public static final int AFMT_JUST_WRAP = 0x80;

    /**
     * Begin member variables of an MFld object.  Byte values are read as
     * signed bytes.
     * <p>
     * @param row         The initial row offset on the screen where the field is located.
     * @param col         The initial column offset on the screen where the field is located.
     * @param rows        The number of lines spanned by the field.
     * @param cols        The number of columns spanned by one line of the field.
     * @param just        Justification of the field.
     * @param hi          Upper byte of the maximum length of the field.
     * @param lo          Lower byte of the maximum length of the field.
     * @param nullOk      NULL is allowed.
     * @param special     Special tags of the field (see FLD_SPEC_*).
     * @param dataLen     Length of the data portion of field data.
     * @param data        Binary field contents as provided.
     */
    private byte row;                                                   // 0
    private byte col;                                                   // 1
    private byte rows;                                                  // 2
    private byte cols;                                                  // 3
    /**
     * The trailing numbers are byte offsets in the stream header. They are not in declaration
     * order, since type sits at offset 8 after nullOk.
     */
    private byte type;                                                  // 8
    private byte just;                                                  // 4
    private byte hi;                                                    // 5
    private byte lo;                                                    // 6
    private byte nullOk;                                                // 7
    private byte special;                                               // 9
    private short dataLen;                                              // 10-11
    private byte[] data;                                                // 12-n

    private JComponent guiField;
    private long attr;

    /**
     * Field widget information read with the field specification, or null
     * when no widget information was sent.
     */
    private MWidget widgetData = null;

    private byte[] rawDate;
    private short maxLen = 0;
    private boolean req_val = true;
    private byte[] cacheId = new byte[8];
    private byte[] cacheSig = new byte[8];
    private short group = 0;
    private byte[] ap = new byte[3];
    private byte[] ver = new byte[2];
    private byte filler;
    private int fieldType = FIELD_TYPE_NONE;

    public String getAp() {
        return new String(ap);
    }

    public long getAttributes() {
        return attr;
    }

    /**
     * Returns the token cache name built from ap, version and cache id,
     * or null if the field has no token group.
     */
    public String getCacheName() {
        // A group of zero means the field has no token cache, so no name is built.
        if (group == 0) {
            return null;
        }
        // The name is a fixed 13 bytes: 3 of ap, 2 of ver, then 8 of cache id. For example, ap
        // "ABC", ver "01" and id "CACHE001" give "ABC01CACHE001".
        byte nameParts[] = new byte[13];
        System.arraycopy(ap, 0, nameParts, 0, 3);
        System.arraycopy(ver, 0, nameParts, 3, 2);
        System.arraycopy(cacheId, 0, nameParts, 5, 8);
        return new String(nameParts);
    }

    /**
     * Rectangle x is the column and y is the row, with width in columns and height in rows.
     */
    public Rectangle getCellBounds() {
        return new Rectangle((int) col, (int) row, (int) cols, (int) rows);
    }

    public int getCol() {
        return (int) col;
    }

    public int getCols() {
        return (int) cols;
    }

    public int getDataLen() {
        return (int) dataLen;
    }

    public String getData() {
        String dataString = null;
        if (dataLen > 0) {
            dataString = new String(data);
        }
        return dataString;
    }

    public int getDateHi() {
        return hi;
    }

    public int getDateLow() {
        return lo;
    }

    public int getFieldType() {
        return fieldType;
    }

    public int getGroup() {
        return (int) group;
    }

    public JComponent getGuiField() {
        return guiField;
    }

    public String getId() {
        return new String(cacheId);
    }

    public int getJustification() {
        // The mask keeps AFMT_JUST_WRAP (0x80) positive: the signed byte -128 reads as 128.
        return just & 0xFF;
    }

    public int getMaxLen() {
        // A maxLen of zero means no length was set, so the field area is used instead. For
        // example, 2 rows of 40 columns give 80.
        if (maxLen == 0) {
            return rows * cols;
        } else {
            return (int) maxLen;
        }
    }

    public int getOriginalCol() {
        return originalCol;
    }

    public int getOriginalRow() {
        return originalRow;
    }

    public byte[] getRawDate() {
        return rawDate;
    }

    public int getRow() {
        return (int) row;
    }

    public int getRows() {
        return (int) rows;
    }

    public String getSig() {
        return new String(cacheSig);
    }

    public int getSpecial() {
        return (int) special;
    }

    public int getType() {
        return (int) type;
    }

    public String getVer() {
        return new String(ver);
    }

    public MWidget getWidgetData() {
        return widgetData;
    }

    public int getWidgetType() {
        if (widgetData == null || widgetData.wWidgetType == null) {
            return 0;
        } else {
            return widgetData.wWidgetType.intValue();
        }
    }

    public boolean isNullOk() {
        if (nullOk == 0) {
            return false;
        }
        return true;
    }

    public boolean isScannable() {
        // Bit 19 of the attribute word (0x80000) marks the field as scannable.
        if ((attr & (1 << 19)) == (1 << 19)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isTableValueRequired() {
        return req_val;
    }

    public int length() {
        return 8;
    }

    /**
     * The read order must match the stream exactly: a 12-byte header, then dataLen bytes of data,
     * then the token block if flagged, then the widget block if enabled. Classification of the
     * field type happens only after all bytes are consumed.
     */
    public void read(DataInputStream in) throws IOException {
        row = in.readByte();                                            // 0
        col = in.readByte();                                            // 1
        rows = in.readByte();                                           // 2
        cols = in.readByte();                                           // 3
        just = in.readByte();                                           // 4
        hi = in.readByte();                                             // 5
        lo = in.readByte();                                             // 6
        nullOk = in.readByte();                                         // 7
        type = in.readByte();                                           // 8
        special = in.readByte();                                        // 9
        dataLen = in.readShort();                                        // 10-11

        // The stream position is kept before setRow or setCol can move the field.
        setOriginalRow(row);
        setOriginalCol(col);

        // With a zero or negative length no data is read, data stays as it was, and getData
        // returns null.
        if (dataLen > 0) {
            data = new byte[dataLen];
            in.readFully(data);                                         // 12..
        }

        // The token block is 24 bytes: an 8-byte cache id, an 8-byte signature, a 2-byte group, 3
        // bytes of ap, 2 of ver and 1 filler byte.
        if ((special & FLD_SPEC_TOKEN) == FLD_SPEC_TOKEN) {
            in.readFully(cacheId);
            in.readFully(cacheSig);
            group = in.readShort();
            in.readFully(ap);
            in.readFully(ver);
            filler = in.readByte();
        }

        // The widget block is read only when the constructor enabled it. A widget length of zero
        // means none was sent, so widgetData stays null.
        if (readFldWidgets) {
            widgetData = new MWidget();
            widgetData.read(in);
            if (widgetData.widgetLen == 0) {  // no widget info sent
                widgetData = null;
            }
        }

        switch (type) {
            case ELEM_ALP_CONTIG:
            case ELEM_ALP_NON_CONTIG:
            case ELEM_ALP_SUBSTR:
            case ELEM_ALP_CMPRS:
                // The bit has inverted meaning: when it is set, a table value is not required.
                if ((special & FLD_SPEC_REQ_VAL) != 0) {
                    req_val = false;
                }
                // The token flag takes precedence over multiple rows, so a multi-row token field
                // is still TOKEN.
                if ((special & FLD_SPEC_TOKEN) != 0) {       // Fld loaded w/Tok items
                    fieldType = FIELD_TYPE_TOKEN;
                } else {
                    if (rows > 1) {
                        fieldType = FIELD_TYPE_TEXT;
                    } else {
                        fieldType = FIELD_TYPE_ALPHA;
                    }
                }
                // hi and lo arrive as signed bytes, so negatives are shifted to 0-255 first. For
                // example, hi 1 and lo -12 give 1*256 + 244 = 500.
                int low = (int) lo;
                int high = (int) hi;
                if (low < 0) {
                    low += 256;  // adjust to unsigned value
                }
                if (high < 0) {
                    high += 256;
                }
                maxLen = (short) (high * 256 + low);
                break;
            case ELEM_BIN_JUL_DATE:
            case ELEM_BIN_GREG_DATE:
            case ELEM_PD_JUL_DATE:
            case ELEM_PD_GREG_DATE:
            case ELEM_ALP_GREG_DATE:
            case ELEM_ALP_JUL_DATE:
            case ELEM_UNIVERSAL_DATE:
                fieldType = FIELD_TYPE_DATE;
                // Only a data block of exactly 16 bytes is kept as the raw date. For every date
                // type, data and dataLen are then cleared, so getData returns null.
                if (dataLen == 16) {
                    rawDate = new byte[16];
                    System.arraycopy(data, 0, rawDate, 0, 16);
                }
                dataLen = 0;
                data = null;
                break;
            case ELEM_BIN:
            case ELEM_PD_VAR:
            case ELEM_PD_FIX:
                fieldType = FIELD_TYPE_NUMERIC;
                break;
            case ELEM_LOG:
                fieldType = FIELD_TYPE_LOGIC;
                break;
            case ELEM_NONE:
            default:
                break;                                           // NOP
        }
    }

    /**
     * Set the ap value.
     * <p>
     *
     * @param newAp Value of the ap attribute.
     */
    public void setAp(byte[] newAp) {
        ap = newAp;
    }

    /**
     * Set the attributes.
     * <p>
     *
     * @param att New value of the attributes.
     */
    public void setAttributes(long att) {
        attr = att;
    }

    /**
     * Set the col.
     * <p>
     *
     * @param c Value of the col.
     */
    public void setCol(int c) {
        this.col = (byte) c;
    }

    /**
     * Set the cols.
     * <p>
     *
     * @param c Value of the cols attribute.
     */
    public void setCols(int c) {
        this.cols = (byte) c;
    }

    /**
     * Update the field data from the screen character array, using the
     * field position and size to select the cells of each row.
     * <p>
     * Numeric, logic and token fields take a single row; other fields
     * concatenate all of their rows.
     *
     * @param charArray Byte array representing the screen where the field
     *                  position and size identifies the cell(s) of each row for that data.
     */

    public void setData(byte[][] charArray) {

        // A negative row or col, which includes byte values above 127, is logged and leaves the
        // data unchanged.
        if (row >= 0 && col >= 0) {
            String workData = null;

            // Numeric, logic and token fields take only the first row. Other fields join their
            // rows top to bottom, so 2 rows of 10 columns give 20 characters.
            switch (fieldType) {
                case FIELD_TYPE_NUMERIC:
                case FIELD_TYPE_LOGIC:
                case FIELD_TYPE_TOKEN:
                    workData = new String(charArray[row], (int) col, (int) cols);
                    break; // single

                default:
                    workData = new String(charArray[row], (int) col, (int) cols);
                    for (int i = 1; i < rows; i++) {
                        workData = workData + new String(charArray[row + i], (int) col, (int) cols);
                    }
                    break;
            }
            setData(workData);
        } else {
            AppxDebug.log(4,
                    "MFld.setData(byte[][]) Field position out of range: row=" + row + ", col=" + col);
        }
    }

    /**
     * Set the field data from the given string.
     * <p>
     *
     * @param text String from which the internal byte array is constructed.
     */
    public void setData(String text) {
        // The length is kept as a short.
        dataLen = (short) text.length();
        data = text.substring(0, (int) dataLen).getBytes();
    }

    /**
     * Set the token group.
     * <p>
     *
     * @param newGroup New group number for the field element.
     */
    public void setGroup(short newGroup) {
        group = newGroup;
    }

    /**
     * Set the gui field.
     * <p>
     *
     * @param field New gui field object associated with the field.
     */
    public void setGuiField(JComponent field) {
        guiField = field;
    }

    /**
     * Set the maximum length.
     * <p>
     *
     * @param len Maximum length of the field.
     */
    public void setMaxLen(int len) {
        this.maxLen = (short) len;
    }

    public void setOriginalCol(int newOriginalCol) {
        originalCol = newOriginalCol;
    }

    public void setOriginalRow(int newOriginalRow) {
        originalRow = newOriginalRow;
    }

    public void setRow(int r) {
        this.row = (byte) r;
    }

    public void setRows(int r) {
        this.rows = (byte) r;
    }

    /**
     * Set the special byte value.  A TOKEN field becomes ALPHA when the
     * token bit is removed, and an ALPHA field becomes TOKEN when the
     * token bit is added.
     * <p>
     *
     * @param newSpecial New special byte value.
     */
    public void setSpecial(byte newSpecial) {
        special = newSpecial;
        // Only ALPHA and TOKEN switch on the token bit. Clearing maxLen makes getMaxLen fall back
        // to rows * cols. A TEXT field keeps its type.
        if (fieldType == FIELD_TYPE_TOKEN && (special & FLD_SPEC_TOKEN) == 0) {
            fieldType = FIELD_TYPE_ALPHA;
            maxLen = 0;
        } else if (fieldType == FIELD_TYPE_ALPHA && (special & FLD_SPEC_TOKEN) != 0) {
            fieldType = FIELD_TYPE_TOKEN;
        }
    }

    /**
     * Set the special byte value from the integer value.
     * <p>
     *
     * @param newSpecial New special value.
     */
    public void setSpecial(int newSpecial) {
        setSpecial((byte) newSpecial);
    }

    /**
     * Set the ver value.
     * <p>
     *
     * @param newVer Value of the ver attribute.
     */
    public void setVer(byte[] newVer) {
        ver = newVer;
    }

    public String toString() {
        return "MFld" +
                "[pos/size=" + row + "," + col + "/" +
                rows + "," + cols + ", type=" +
                type + ", just=" + just + ", hi/lo=" + hi + "/" + lo +
                ", nullOk=" + nullOk + ", special=" +
                special + ", dataLen=" +
                dataLen + ", data=" + getData() + ", wdgt=" + widgetData + "]";
    }

    public void write(DataOutputStream out) throws IOException {
    }

    /**
     * The flag decides whether read consumes a widget block. It has to match what the host sends,
     * or every later byte is misread.
     */
    public MFld(boolean fldWidgets) {
        readFldWidgets = fldWidgets;
    }
}
