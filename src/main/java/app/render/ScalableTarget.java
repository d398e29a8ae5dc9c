package app.render;

/**
 * A scalable render target.
 */
public interface ScalableTarget extends RenderTarget {

    /**
     * Sets zoom level for subsequent rendering.
     * @param zoom   Zoom factor to apply.
     */
    void setZoom(float zoom);

    /**
     * Indicates current zoom level
     * @return Zoom factor.
     */
    float getZoom();
}
