package com.welmeren.xychart.render;

/**
 * A marker interface for renders that draw without axis information.
 * 
 */
public interface INoAxisRender extends IRender
{
	// this interface need no detail definition
}
