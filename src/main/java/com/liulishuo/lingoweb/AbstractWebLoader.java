/*
 * Abstract base with no members of its own; subclasses must implement BardAuthListener.
 */
package com.liulishuo.lingoweb;

public abstract class AbstractWebLoader implements BardAuthListener {
}
