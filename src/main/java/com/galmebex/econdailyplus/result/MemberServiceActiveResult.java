package com.galmebex.econdailyplus.result;

/**
 * The reply of the member-service activation calls. No caller reads its fields, so Gson fills
 * none.
 */
public class MemberServiceActiveResult {
}
