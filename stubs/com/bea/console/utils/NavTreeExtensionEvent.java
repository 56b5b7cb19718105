/*
 * Stand-in for the administration console's navigation-tree event, which no registry serves: the
 * nodes a backing adds to the tree, for one page.
 */
package com.bea.console.utils;

import com.bea.jsptools.tree.TreeNode;

public class NavTreeExtensionEvent {
    private final String pageLabel;
    private final String labelId;
    private final String path;
    private final TreeNode node;

    public NavTreeExtensionEvent(String pageLabel, String labelId, String path, TreeNode node) {
        this.pageLabel = pageLabel;
        this.labelId = labelId;
        this.path = path;
        this.node = node;
    }

    public String getPageLabel() {
        return pageLabel;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getPath() {
        return path;
    }

    public TreeNode getNode() {
        return node;
    }
}
