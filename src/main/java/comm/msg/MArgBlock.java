/*
 * Carries one typed value: an int type code and an int length, followed by the value encoded
 * according to the type. Numeric types use DataInput's fixed big-endian widths and ignore the
 * length field, while STRING and DATE use it as the byte count. Values are held as boxed Objects,
 * and the unsigned types are widened to Integer.
 */
package comm.msg;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Message carrying a single typed argument value.
 */

public class MArgBlock extends Message {

  public static final String what_str =
      "@(#)Appx $Header: /src/cvs/joe/comm/msg/MArgBlock.java,v 1.1 2002/01/25 15:51:32 devel Exp $";

  private int dataType;
  private int dataLength;
  private Object dataObject;

  public int getDataLength() {
    return this.dataLength;
  }

  public Object getDataObject() {
    return this.dataObject;
  }

  public int getDataType() {
    return dataType;
  }

  /**
   * Returns a constant 33, independent of dataType and dataLength.
   */
  public int length() {
    return 33;
  }

  public void read(DataInputStream in) throws IOException {
    dataType = in.readInt();
    dataLength = in.readInt();
    // An unrecognised type code reads nothing after the header and leaves dataObject as it was
    // from any earlier read.
    switch (dataType) {

      case BOOLEAN: {
        dataObject = new Boolean(in.readBoolean());
        break;
      }
      case BYTE: {
        dataObject = new Byte(in.readByte());
        break;
      }
      case CHAR: {
        dataObject = new Character(in.readChar());
        break;
      }
      case DOUBLE: {
        dataObject = new Double(in.readDouble());
        break;
      }
      case FLOAT: {
        dataObject = new Float(in.readFloat());
        break;
      }
      case INT: {
        dataObject = new Integer(in.readInt());
        break;
      }
      case LONG: {
        dataObject = new Long(in.readLong());
        break;
      }
      case SHORT: {
        dataObject = new Short(in.readShort());
        break;
      }
      // Widening to Integer keeps 255 or 65535 positive; write narrows back through intValue,
      // keeping only the low 8 or 16 bits.
      case UNSIGNED_BYTE: {
        dataObject = new Integer(in.readUnsignedByte());
        break;
      }
      case UNSIGNED_SHORT: {
        dataObject = new Integer(in.readUnsignedShort());
        break;
      }
      // Trims trailing spaces and resets dataLength to the trimmed length, so a later write sends
      // a count that matches writeBytes' output. For example, the 6 bytes "AB" plus four spaces
      // become "AB" with length 2; a length of 0 gives an empty string.
      case STRING: {
        byte[] tmp = readBytes(in, dataLength);
        int i = dataLength;
        // discard trailing spaces
        while (i > 0 && tmp[i - 1] == 0x20) {
          i--;
        }
        dataObject = new String(tmp, 0, i);
        dataLength = ( (String) dataObject).length();
        break;
      }
      // The text is parsed in the default time zone; parse with a ParsePosition returns null
      // instead of throwing when the text does not match, so dataObject can end up null.
      case DATE: {
        SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyyMMddHHmmssSS");
        byte[] tmpDate = readBytes(in, dataLength);
        dataObject = formatter.parse(new String(tmpDate), new ParsePosition(0));
        break;
      }
    }

  }

  /**
   * Sends the stored dataLength rather than one derived from dataObject, so a caller that changes
   * the value must also set the length (setDataObject does this for strings).
   */
  public void write(DataOutputStream out) throws IOException {
    out.writeInt(dataType);
    out.writeInt(dataLength);
    switch (dataType) {

      case BOOLEAN: {
        out.writeBoolean( (Boolean) dataObject);
        break;
      }
      case BYTE: {
        out.writeByte((
            (Byte) dataObject).byteValue());
        break;
      }
      case CHAR: {
        out.writeChar((
            (Character) dataObject).charValue());
        break;
      }
      case DOUBLE: {
        out.writeDouble( ( (Double) dataObject).doubleValue());
        break;
      }
      case FLOAT: {
        out.writeFloat( ( (Float) dataObject).floatValue());
        break;
      }
      case INT: {
        out.writeInt( ( (Integer) dataObject).intValue());
        break;
      }
      case LONG: {
        out.writeLong( ( (Long) dataObject).longValue());
        break;
      }
      case SHORT: {
        out.writeShort((
            (Short) dataObject).shortValue());
        break;
      }
      case UNSIGNED_BYTE: {
        out.writeByte((
            (Integer) dataObject).intValue());
        break;
      }
      case UNSIGNED_SHORT: {
        out.writeShort((
            (Integer) dataObject).intValue());
        break;
      }
      case STRING: {
        // writeBytes keeps only the low 8 bits of each char, so characters above 255 do not
        // round-trip.
        out.writeBytes( (String) dataObject);
        break;
      }
      // Always sends exactly 16 bytes. SS prints milliseconds with at least two digits, so
      // millisecond 123 formats as 17 characters and only the first 16 are sent.
      case DATE: {
        SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyyMMddHHmmssSS");
        String tmpString = formatter.format( (Date) dataObject);
        byte[] tmpDate = new byte[16];
        System.arraycopy(tmpString.getBytes(), 0, tmpDate, 0, 16);
        out.write(tmpDate);
        break;
      }
    }

  }

  public void setDataLength(int len) {
    dataLength = len;
  }

  /**
   * Reads exactly len bytes, at most 8192 per readFully, so memory grows only with the bytes
   * actually received; a negative len throws IOException.
   */
  private static byte[] readBytes(DataInputStream in, int len) throws IOException {
    if (len < 0) {
      throw new IOException("Invalid length: " + len);
    }
    byte[] chunk = new byte[Math.min(len, 8192)];
    ByteArrayOutputStream buf = new ByteArrayOutputStream(chunk.length);
    int remaining = len;
    while (remaining > 0) {
      int n = Math.min(remaining, chunk.length);
      in.readFully(chunk, 0, n);
      buf.write(chunk, 0, n);
      remaining -= n;
    }
    return buf.toByteArray();
  }

  /**
   * Always switches the block to STRING with the string's length, so obj must be a String; any
   * other type throws ClassCastException after dataObject has already been assigned.
   */
  public void setDataObject(Object obj) {
    dataObject = obj;
    dataType = STRING;
    dataLength = ( (String) obj).length();
  }

  public void setDataType(int type) {
    dataType = type;
  }

  public String toString() {
    return "MApp[" + getDataType() + "," + getDataLength() + "," +
        getDataObject() + "]";
  }

  /**
   * These codes are the wire values that read() and write() switch on.
   */
  public static final int BOOLEAN = 1;
  public static final int BYTE = 2;
  public static final int CHAR = 3;
  public static final int DOUBLE = 4;
  public static final int FLOAT = 5;
  public static final int INT = 6;
  public static final int LONG = 7;
  public static final int SHORT = 8;
  public static final int UNSIGNED_BYTE = 9;
  public static final int UNSIGNED_SHORT = 10;
  public static final int STRING = 11;
  public static final int DATE = 12;
}
