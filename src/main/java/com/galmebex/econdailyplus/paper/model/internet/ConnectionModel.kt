/*
 * Plain holder for a connection type code and a connected flag, with no check that the code is one
 * of the known values.
 */
package com.galmebex.econdailyplus.paper.model.internet

class ConnectionModel (
    val type: Int,
    val isConnected: Boolean
)
