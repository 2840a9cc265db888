package com.lorbedor.data.model.net.knowledge;

/**
 * Knowledge-center storage used and allowed, in bytes.
 */
public class KcAccountUsage {

    public long usage;
    public long limit;
}
