/*
 * Stand-in for the administration console's tree node, which no registry serves: a node given a
 * parent attaches itself to it.
 */
package com.bea.jsptools.tree;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private final String nodeId;
    private final String label;
    private final String labelId;
    private final List<TreeNode> children = new ArrayList<TreeNode>();

    public TreeNode(String nodeId, String label, String labelId) {
        this.nodeId = nodeId;
        this.label = label;
        this.labelId = labelId;
    }

    public TreeNode(String nodeId, String label, String labelId, TreeNode parent) {
        this(nodeId, label, labelId);
        parent.children.add(this);
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelId() {
        return labelId;
    }

    public List<TreeNode> getChildren() {
        return children;
    }
}
