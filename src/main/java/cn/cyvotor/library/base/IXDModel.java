package cn.cyvotor.library.base;

/**
 * Model约定
 */
public interface IXDModel {
}
