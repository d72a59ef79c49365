// Stand-in for the AWS SDK for Kotlin (smithy runtime): a point in time, in epoch seconds.
package aws.smithy.kotlin.runtime.time

class Instant(val epochSeconds: Long)
