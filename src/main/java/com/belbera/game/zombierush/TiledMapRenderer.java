/*
 * Extends the libGDX orthogonal tiled map renderer so object layers draw their texture objects,
 * and any other kind of map object is skipped.
 */
package com.belbera.game.zombierush;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.TextureMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;

public class TiledMapRenderer extends OrthogonalTiledMapRenderer {

    public TiledMapRenderer(TiledMap map) {
        super(map);
    }

    @Override
    public void renderObject(MapObject object) {
        if (object instanceof TextureMapObject) {
            TextureMapObject textureObject = (TextureMapObject) object;
            // Origin 0,0 makes the scale grow from the object's bottom-left corner; the size comes
            // from the region's pixel dimensions, and the last 0 draws it without rotation.
            batch.draw(
                    textureObject.getTextureRegion(),
                    textureObject.getX(), textureObject.getY(),
                    0, 0,
                    textureObject.getTextureRegion().getRegionWidth(),
                    textureObject.getTextureRegion().getRegionHeight(),
                    textureObject.getScaleX(), textureObject.getScaleY(),
                    0);
        }
    }

}
