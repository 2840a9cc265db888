// Stand-in for the Qiniu 6.x SDK's PutExtra (not served by any registry): the resumable state of an
// upload; the stand-in keeps none.
package com.qiniu.resumableio;

public class PutExtra {
}
