/*
 * Contract for ad engines: callers set a facade and a listener, drive start, pause, resume, stop
 * and destroy, and receive clicks and close requests back.
 */
package com.my.target.core.engines;

import com.my.target.core.facades.EngineFacade;

public interface AdEngine {

    /**
     * User event listener
     */
    interface EngineListener {
        void onClick(boolean imageClick);

        void onCloseClick();
    }

    void setFacade(EngineFacade facade);

    void setListener(EngineListener listener);

    void start();

    void pause();

    void resume();

    void stop();

    void destroy();

    void onShown();

    void onFinish();
}
