/*
 * Adds the current console page to the navigation tree under its parent page. A root TreeNode is
 * made from the parent page's title and definition label, and the current page becomes its only
 * child. Both are returned in a NavTreeExtensionEvent.
 */
package oracle.as.ha.powertoolsconsole.createudd;

import com.bea.console.utils.NavTreeExtensionBacking;
import com.bea.console.utils.NavTreeExtensionEvent;
import com.bea.jsptools.tree.TreeNode;
import com.bea.netuix.servlets.controls.page.PageBackingContext;

public class CreateUDDNavTreeExtension  extends NavTreeExtensionBacking {
    public NavTreeExtensionEvent getTreeExtension(PageBackingContext context, String labelId) {

        // The parent context supplies the root node's id and label; the current page supplies the
        // child's.
        PageBackingContext backingContext = context.getParentPageBackingContext();
        String rootLabel = backingContext.getTitle();
        String rootId = backingContext.getDefinitionLabel();
        System.out.println("parentTitle = "+ rootLabel);
        System.out.println("parentLabel = "+ rootId);
        TreeNode topNode = new TreeNode(rootId, 
                                        rootLabel, 
                                        labelId);
        // the child node attaches itself to topNode
        new TreeNode(context.getDefinitionLabel(), 
                     context.getTitle(), 
                     labelId, 
                     topNode);
        // The event is keyed by the current page's definition label and carries the prebuilt
        // two-level tree.
        return new NavTreeExtensionEvent(context.getDefinitionLabel(), 
                                         labelId, 
                                         "/", 
                                         topNode);
    }
}
