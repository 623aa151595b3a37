/*
 * Plain JUnit tests of Common's address and flag getters, which read static fields that each test
 * changes. DDZ_CODE_MODE 0 selects the test host and 1 the release host for all four addresses.
 * getAdFlag and getModuleFlag return 1 for the values -1 and 0, and pass 2 and 3 through.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class CommonTest {

    /**
     * Puts back 1, -1 and -1, the values the other test starts from, for example when it expects
     * getAdFlag() to be 1.
     */
    @After
    public void restore() {
        Common.DDZ_CODE_MODE = 1;
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
    }

    @Test
    public void addressesFollowTheCodeMode() {
        Common.DDZ_CODE_MODE = 0;
        assertEquals("http://test.studio.example/yf/get_tp_user_info", Common.getLoginAddr());
        assertEquals("http://test.studio.example/yf/get_notice", Common.getNoticeAddr());
        assertEquals("http://test.studio.example/yf/event", Common.getExceptionAddr());
        assertEquals("http://test.studio.example/yf/tp_pay_cb", Common.getCallBackUrl());
        Common.DDZ_CODE_MODE = 1;
        assertEquals("http://release.studio.example/yf/get_tp_user_info", Common.getLoginAddr());
        assertEquals("http://release.studio.example/yf/get_notice", Common.getNoticeAddr());
        assertEquals("http://release.studio.example/yf/event", Common.getExceptionAddr());
        assertEquals("http://release.studio.example/yf/tp_pay_cb", Common.getCallBackUrl());
    }

    @Test
    public void onlyAPositiveFlagOverridesTheDefault() {
        assertEquals(1, Common.getAdFlag());
        Common.AD_FLAG = 0;
        assertEquals(1, Common.getAdFlag());
        Common.AD_FLAG = 2;
        assertEquals(2, Common.getAdFlag());
        Common.MODULE_FLAG = 0;
        assertEquals(1, Common.getModuleFlag());
        Common.MODULE_FLAG = 3;
        assertEquals(3, Common.getModuleFlag());
    }
}
