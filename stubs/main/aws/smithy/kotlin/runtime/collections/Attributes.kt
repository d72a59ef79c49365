// Stand-in for the AWS SDK for Kotlin (smithy runtime): the attributes a credentials lookup gets.
package aws.smithy.kotlin.runtime.collections

class Attributes
