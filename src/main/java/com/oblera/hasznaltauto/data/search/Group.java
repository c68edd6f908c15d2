package com.oblera.hasznaltauto.data.search;

import com.oblera.hasznaltauto.enums.ViewTypeEnum;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Group {

    @SerializedName("name")
    private String name;
    @SerializedName("label")
    private String label;
    @SerializedName("expand")
    private boolean expand;
    @SerializedName("items")
    private List<Brick> items;

    /**
     * Raw data tree list conversion for search form lines.
     * <p>
     * JSON Group items is just a list of form lines, but does not contain its type, group and any
     * hierarchical placement, so we derive them from the data content; in some cases we add
     * some logical behaviour.
     *
     * @param searchGroup Search form JSON basic data
     * @return the prepared form data / any line of the form
     */
    public static List<Brick> processingForSearch(List<Group> searchGroup) {
        List<Brick> ret = new ArrayList<>();
        for (Group g : searchGroup) {
            // Each group's items are flattened with the one-argument overload before nesting.
            List<Brick> arr = Brick.processingForSearch(g.items);
            // The equipment group is not wrapped: its rows go straight into the top-level list,
            // with no expandable parent.
            if (!g.name.equals("felszereltseg")) {
                // Every other group becomes one expandable row whose children are its flattened
                // rows, in order.
                Brick brick = new ExpandableBrick(g.name, g.label, "", ViewTypeEnum.expandable);
                for (Brick member : arr) {
                    brick.addChild(member);
                }

                // These two group names get an extra "additional" row after their rows; names are
                // compared exactly, accent included.
                if (g.name.equals("marka_modell_típusjel_amit_keresek")) {
                    brick.addChild(new Brick("", "További márka, modell, típusjel,\n" +
                            "amit keresek", "", ViewTypeEnum.additional));
                } else if (g.name.equals("marka_modell_típusjel_ami_egyaltalan_nem_erdekel")) {
                    brick.addChild(new Brick("", "További márka, modell, típusjel,\n" +
                            "ami nem érdekel", "", ViewTypeEnum.additional));
                }

                ret.add(brick);
            } else {
                ret.addAll(arr);
            }
        }
        return ret;
    }
}
