// Stand-in for Umeng share's share-entity class (not served by any registry; a retired Umeng SDK), under the short name "i" that the callers use:
// what was shared; the stand-in shares nothing.
package com.umeng.socialize.bean;

public class i {
}
