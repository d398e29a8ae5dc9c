package app.render;

/**
 * Scalable and rotatable render target.
 */
public interface RotatableTarget extends ScalableTarget {

    /**
     * Sets rotation level for subsequent rendering.
     * @param rotation  Rotation to apply.
     */
    void setRotation(float rotation);

    /**
     * Indicates current rotation level.
     * @return Rotation.
     */
    float getRotation();
}
