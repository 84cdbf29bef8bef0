/*
 * Base for transactions: a subclass's start() reads its payload from the in stream, so setStreams
 * must be called before start, since in is otherwise null. Status text can be posted through one
 * view that is shared by every transaction.
 */
package comm;

import debug.AppxDebug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import view.CharView;

/**
 * Base class for all transaction message types.
 *
 */
public
abstract
class
Transaction {

    public static final String what_str =
        "@(#)Appx $Header: /src/cvs/joe/comm/Transaction.java,v 1.1.2.1 2003/09/25 21:03:03 devel Exp $";

    protected DataInputStream in;
    protected DataOutputStream out;

    protected void setStreams(DataInputStream inStr, DataOutputStream outStr){
        in = inStr;
        out = outStr;
    }

    /**
     * Wraps raw streams in new Data streams, while the other overload stores the given Data
     * streams as they are.
     */
    protected void setStreams(InputStream in, OutputStream out){
        this.in = new DataInputStream(in);
        this.out = new DataOutputStream(out);
    }

    /**
     * Static, so one setView call serves all instances; showMessage does nothing while it is null.
     */
    protected static CharView view = null;

    protected static void setView(CharView v) {
        view = v;
    }

    protected void showMessage(String msg){
        if(view != null) {
            view.setStatusText(msg);
            view.repaint();
        }
    }


    public abstract void start() throws IOException ;

    public Transaction() {
        AppxDebug.log(1,"Transaction Created");
    }

}
