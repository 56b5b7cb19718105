/*
 * Stand-in for the administration console's page context, which no registry serves: a page's
 * definition label and title, and the page it sits under.
 */
package com.bea.netuix.servlets.controls.page;

public class PageBackingContext {
    private final String definitionLabel;
    private final String title;
    private final PageBackingContext parent;

    public PageBackingContext(String definitionLabel, String title, PageBackingContext parent) {
        this.definitionLabel = definitionLabel;
        this.title = title;
        this.parent = parent;
    }

    public String getDefinitionLabel() {
        return definitionLabel;
    }

    public String getTitle() {
        return title;
    }

    public PageBackingContext getParentPageBackingContext() {
        return parent;
    }
}
