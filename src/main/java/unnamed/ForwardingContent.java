/*
 * Renders by handing the target and flags unchanged to the wrapped ContentHolder.
 */
package unnamed;

public final class ForwardingContent implements ContentRenderer {
    public final ContentHolder content;

    public ForwardingContent(ContentHolder content) {
        this.content = content;
    }

    @Override
    public final void render(ComposeTarget target, int flags) {
        content.render(target, flags);
    }
}
