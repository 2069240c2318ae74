/*
 * Wraps one NegotiateData page, which is exposed read-only through getData.
 */
package bean.negotiate;

import java.io.Serializable;

/**
 * 协商返回
 */
public class Negotiate implements Serializable {
    private NegotiateData data;

    public NegotiateData getData() {
        return data;
    }
}
