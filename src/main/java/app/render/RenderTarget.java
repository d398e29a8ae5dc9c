package app.render;

/**
 * A render target that can be rendered onto.
 */
public interface RenderTarget {

    /**
     * Duplicates this target.
     * @return New target.
     */
    RenderTarget duplicate();

    /**
     * Gets the label of this target.
     * @return Label.
     */
    String getLabel();

    /**
     * Gets the title of this target.
     * @return Title.
     */
    String getTitle();

    /**
     * Sets the transformation to be applied.
     * @param timeNanos    Time.
     * @param modelViewProjectionMatrix    Model/view/projection matrix.
     */
    void setTransform(long timeNanos, float[] modelViewProjectionMatrix);

    /**
     * Sets the color.
     * @param color      Color.
     */
    void setColor(int color);

    /**
     * Sets the viewport size.
     * @param width     Viewport width.
     * @param height    Viewport height.
     */
    void setViewport(int width, int height);

    /**
     * Called when this target is destroyed.
     */
    public void onDestroy();
}
