/*
 * Declares an empty class with no state; any two instances are interchangeable.
 */
package dahe.cn.dahelive.view.event;

public class ResetVerticalScreenEvent {
}
