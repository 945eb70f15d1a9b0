/*
 * Positions an orthographic camera. lockOnTarget just centres it on a point, while
 * lockOnTargetWithShiftAndZoom follows the player, eases a look-ahead offset toward the aim
 * direction, zooms out after walking a while and zooms back in after standing still. Offset, zoom
 * and timers live in public static fields, so they carry over from one frame to the next. The
 * follow method must run once per frame with that frame's delta for the easing and cooldowns to
 * advance. The shift base and the starting zoom are read at class load, so graphics and
 * ZombieRushGame.DEFAULT_CAMERA_ZOOM must be ready first.
 */
package com.belbera.game.zombierush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.belbera.game.zombierush.beans.Player;

public class CameraStyles {

    public static float cameraShiftX = 0;
    public static float cameraShiftY = 0;

    /**
     * One fifth of the screen height in pixels (1080 gives 216), used for both axes as the offset
     * limit and as the easing speed per second.
     */
    private static final int CAMERA_SHIFT_X = Gdx.graphics.getHeight()/5;
    private static final int CAMERA_SHIFT_Y = Gdx.graphics.getHeight()/5;

    public static float cameraZoom = ZombieRushGame.DEFAULT_CAMERA_ZOOM;
    public static final float CAMERA_ZOOM_SCALE = 2f;
    public static final int CAMERA_ZOOM_COOLDOWN = 2;

    /**
     * Seconds since the walking state last flipped; zoomPlus holds the last state seen, so a flip
     * can be detected.
     */
    public static float zoomTime = 0;
    public static boolean zoomPlus = true;

    //Не привязана к игроку. В центре )
    public static void lockOnTarget(Camera camera, Vector2 target) {
        //"When you think that camera is ready for input, don't forget to update it!"
        camera.position.set(target.x, target.y, 0);
        camera.update();
    }

    //Центр в основном на игроке. Но куда игрок смотрит - туда и камера смещается
    public static void lockOnTargetWithShiftAndZoom(OrthographicCamera camera, Player player,float delta) {
        //"When you think that camera is ready for input, don't forget to update it!"
        float shiftSpeedX = CAMERA_SHIFT_X * delta;
        float shiftSpeedY = CAMERA_SHIFT_Y * delta;

        // Zoom moves 2 units per second; at 1080 px the default of about 0.889 reaches its doubled
        // maximum in about 0.44 s.
        float zoomSpeed = 2*delta;

         zoomTime = zoomTime + delta;

        camera.position.x = player.getX();

        double angle = player.angleShoot;

        // A sine above 0.5 means an aim between 30 and 150 degrees; between -0.5 and 0.5 neither
        // branch runs and the vertical offset keeps its value.
        if (Math.sin(Math.toRadians(angle)) > 0.5) {
            // The limit scales with zoom, so the offset stays the same share of the visible area.
            float shiftLimit = CAMERA_SHIFT_Y*camera.zoom;

            // Steps toward the limit by at most one frame's speed and clamps so it never
            // overshoots.
            if (cameraShiftY > shiftLimit) {
                cameraShiftY = Math.max(shiftLimit,cameraShiftY - shiftSpeedY);
            } else if (cameraShiftY < shiftLimit) {
                cameraShiftY = Math.min(shiftLimit, cameraShiftY + shiftSpeedY);
            }
        } else if (Math.sin(Math.toRadians(angle)) < -0.5) {
            float shiftLimit = -CAMERA_SHIFT_Y*camera.zoom;
            if (cameraShiftY > shiftLimit) {
                cameraShiftY = Math.max(shiftLimit,cameraShiftY - shiftSpeedY);
            } else if (cameraShiftY < shiftLimit) {
                cameraShiftY = Math.min(shiftLimit, cameraShiftY + shiftSpeedY);
            }
        }

        // A cosine above 0.5 means an aim within 60 degrees of the positive x axis.
        if (Math.cos(Math.toRadians(angle)) > 0.5) {
            float shiftLimit = CAMERA_SHIFT_X*camera.zoom;
            if (cameraShiftX > shiftLimit) {
                cameraShiftX = Math.max(shiftLimit,cameraShiftX - shiftSpeedX);
            } else if (cameraShiftX < shiftLimit) {
                cameraShiftX = Math.min(shiftLimit, cameraShiftX + shiftSpeedX);
            }
        } else if (Math.cos(Math.toRadians(angle)) < -0.5) {
            float shiftLimit = -CAMERA_SHIFT_X*camera.zoom;
            if (cameraShiftX > shiftLimit) {
                cameraShiftX = Math.max(shiftLimit,cameraShiftX - shiftSpeedX);
            } else if (cameraShiftX < shiftLimit) {
                cameraShiftX = Math.min(shiftLimit, cameraShiftX + shiftSpeedX);
            }
        }



        // Any change in walking state restarts the timer; walking zooms out after 2 s, standing
        // zooms back in only after 4 s.
        if (player.walking) {
            if (zoomPlus == false) {
                zoomPlus = true;
                zoomTime = 0;
            }
            if (cameraZoom < ZombieRushGame.DEFAULT_CAMERA_ZOOM*CAMERA_ZOOM_SCALE && zoomTime > CAMERA_ZOOM_COOLDOWN) {
                cameraZoom = Math.min(cameraZoom + zoomSpeed, ZombieRushGame.DEFAULT_CAMERA_ZOOM*CAMERA_ZOOM_SCALE);
            }
        } else {
            if (zoomPlus) {
                zoomPlus = false;
                zoomTime = 0;
            }
            if (cameraZoom > ZombieRushGame.DEFAULT_CAMERA_ZOOM && zoomTime > CAMERA_ZOOM_COOLDOWN*2) {
                cameraZoom = Math.max(cameraZoom - zoomSpeed, ZombieRushGame.DEFAULT_CAMERA_ZOOM);
            }
        }

        camera.position.set(player.getX() + cameraShiftX, player.getY() + cameraShiftY,0);

        camera.zoom = cameraZoom;

        camera.update();
    }



}
