/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.galmebex.econdailyplus.room;

public final class PlaceholderTwo {
}
