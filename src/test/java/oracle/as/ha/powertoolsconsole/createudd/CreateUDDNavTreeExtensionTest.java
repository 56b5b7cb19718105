/*
 * Checks that CreateUDDNavTreeExtension returns an event labelled with the page label. The event's
 * root node is the current page's parent, and the current page is that root's only child; each
 * node's id and label come from its PageBackingContext.
 */
package oracle.as.ha.powertoolsconsole.createudd;

import static org.junit.Assert.assertEquals;

import com.bea.console.utils.NavTreeExtensionEvent;
import com.bea.jsptools.tree.TreeNode;
import com.bea.netuix.servlets.controls.page.PageBackingContext;

import org.junit.Test;

public class CreateUDDNavTreeExtensionTest {

    @Test
    public void theCurrentPageIsTheOnlyChildOfItsParent() {
        // This parent has no parent of its own, so the tree stops at it.
        PageBackingContext parent = new PageBackingContext("JMSModulesPage", "JMS Modules", null);
        NavTreeExtensionEvent event = new CreateUDDNavTreeExtension()
            .getTreeExtension(new PageBackingContext("CreateUDD", "Create UDDs", parent), "CreateUDD");
        assertEquals("CreateUDD", event.getPageLabel());
        TreeNode root = event.getNode();
        assertEquals("JMSModulesPage", root.getNodeId());
        assertEquals("JMS Modules", root.getLabel());
        assertEquals(1, root.getChildren().size());
        assertEquals("CreateUDD", root.getChildren().get(0).getNodeId());
        assertEquals("Create UDDs", root.getChildren().get(0).getLabel());
    }
}
