package com.telnetro.readingsystem.base

/** The XML element node a sync media segment target points at. */
typealias SyncMediaEngineEventTargetXmlElementNodeData = EngineEventTargetXmlElementNodeData
