package comm.msg;

/**
 * Base class of the messages (blocks of data) that the client and the
 * engine exchange.  Each message knows the length of its wire form.
 */
public abstract class Message {

    public abstract int length();
}
