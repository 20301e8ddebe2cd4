// Stand-in for the Alibaba real-person verification SDK (com.alibaba.security.realidentity): the
// callback that receives the verification outcome.
package com.alibaba.security.realidentity;

public interface RPEventListener {
    void onFinish(RPResult result, String code, String msg);
}
