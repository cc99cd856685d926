// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the app facts a download ad must show.
package com.miui.zeus.mimo.sdk.view;

public class MimoTemplateSixElementsView extends android.widget.FrameLayout {
    public MimoTemplateSixElementsView(android.content.Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        default void onNameClick(android.view.View view, String link) {
        }

        default void onVersionClick(android.view.View view, String link) {
        }

        default void onPrivacyClick(android.view.View view, String link) {
        }

        default void onIntroductionClick(android.view.View view, String link) {
        }

        default void onPermissionClick(android.view.View view, String link) {
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setElements(String name, String developer, String version, String privacy, String permission,
                            String introduction, boolean dark) {
    }

    public void setData(String name, String developer, String version, String privacy, String permission,
                        String introduction, boolean dark) {
        setElements(name, developer, version, privacy, permission, introduction, dark);
    }

}
