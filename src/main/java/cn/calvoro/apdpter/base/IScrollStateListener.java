package cn.calvoro.apdpter.base;

/**
 * Description:视图复用，异步解析资源回收
 */

public interface IScrollStateListener {

	/**
	 * 复用
	 */
	void reclaim();

	/**
	 * 不可变最终状态
	 */
	void onImmutable();
}
