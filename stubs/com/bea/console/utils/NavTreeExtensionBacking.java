/*
 * Stand-in for the administration console's navigation-tree backing, which no registry serves:
 * the console calls it when it draws the tree for a page.
 */
package com.bea.console.utils;

import com.bea.netuix.servlets.controls.page.PageBackingContext;

public abstract class NavTreeExtensionBacking {
    public abstract NavTreeExtensionEvent getTreeExtension(PageBackingContext context, String labelId);
}
