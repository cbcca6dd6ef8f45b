/*
 * Declares a class with no fields or methods.
 */
package dahe.cn.dahelive.tools;

public class PhotoNewTool {
}
