/*
 * Contract for a swipeable layout: report its SwipeLayout.Status, open, close.
 */
package com.callatix.zhaopin.other.swipefresh;

/*
功能：用于侧滑删除的接口
*/
public interface SwipeLayoutInterface
{
	public abstract SwipeLayout.Status getCurrentStatus();

	public abstract void open();

	public abstract void close();
	
}
