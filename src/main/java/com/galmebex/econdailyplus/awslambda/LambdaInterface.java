/*
 * Maps Lambda function calls onto Java methods for the AWS Lambda invoker; the test and master
 * qualifiers exchange a TagSynchronizerResult payload for a TagSynchronizerRequest.
 */
package com.galmebex.econdailyplus.awslambda;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;

public interface LambdaInterface {
    @LambdaFunction(functionName = "ednNewsTagSync:test")
    TagSynchronizerRequest ednNewsTagSyncTest(TagSynchronizerResult request);

    /**
     * The Lambda function name is the method name.
     */
    @LambdaFunction
    String ednNewsTagSyncTest();

    @LambdaFunction(functionName = "ednNewsTagSync:master")
    TagSynchronizerRequest ednNewsTagSyncMaster(TagSynchronizerResult request);
}
