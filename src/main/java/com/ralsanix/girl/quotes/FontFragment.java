/*
 * Shows a horizontal list of font file names and reports the one the user taps to a listener. The
 * name list is rebuilt in onCreateView and handed to the adapter. The adapter's click callback
 * looks up the tapped position in that same list and forwards the name to the listener set through
 * setListener. The listener is read only at click time, so it may be set before or after the view
 * is created; while it is null, taps are ignored.
 */
package com.ralsanix.girl.quotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FontFragment extends Fragment {

    /**
     * Null until setListener is called; the click handler checks for null on every tap.
     */
    FontFragmentListener fontFragmentListener;

    public void setListener(FontFragmentListener listener) {
        this.fontFragmentListener = listener;
    }

    RecyclerView recyclerView;

    FontAdapter fontAdapter;
    /**
     * Shared by the adapter and the click handler, so an adapter position indexes directly into
     * this list.
     */
    List<String> fontList;

    /**
     * Returns the file names in display order, so the order here is the order the user sees. Names
     * keep their spaces and mixed case exactly as written, so any code that resolves them must use
     * them as they stand.
     */
    private List<String> loadFontList() {
        List<String> result = new ArrayList<>();
        result.add("quenda.otf");
        result.add("san_regular.ttf");
        result.add("bebas.otf");
        result.add("print-bold.ttf");
        result.add("galla.ttf");
        result.add("blenda.otf");
        result.add("Sofia-Regular.otf");
        result.add("steel_fish.ttf");
        result.add("AndesRoundedLight.otf");
        result.add("lobstertwo_regular.otf");
        result.add("BalihoScript.otf");
        result.add("aamain.otf");
        result.add("aleo_rg.otf");
        result.add("BreeSerif.otf");
        result.add("Butcherandblock.otf");
        result.add("Cucho.otf");
        result.add("EnyoSerif-Medium.otf");
        result.add("Fairy Tales.otf");
        result.add("Fester Bold.otf");
        result.add("Fetridge.otf");
        result.add("FS Fabrizio.ttf");
        result.add("Gotham-Medium.otf");
        result.add("HapnaSlabSerif-Light.otf");
        result.add("iCiel Alina.otf");
        result.add("iCiel Altus.otf");
        result.add("iciel Cadena.ttf");
        result.add("iCiel Ciaobella.otf");
        result.add("iCiel Crocante.otf");
        result.add("iCiel Finch bold.otf");
        result.add("iCiel Grandma.otf");
        result.add("iCiel Koni Black.otf");
        result.add("iCiel LachicPro.otf");
        result.add("iCiel LaChicProShaded.otf");
        result.add("iCiel Pacifico.otf");
        result.add("iCiel Qiber.otf");
        result.add("iCiel Simplifica.otf");
        result.add("iCielBambola.otf");
        result.add("iCielCadena.otf");
        result.add("iCielLiebeErika.otf");
        result.add("iCielNovecentosans-Medium.otf");
        result.add("iCielPanton-BlackItalic.otf");
        result.add("iCielPequena.otf");
        result.add("iCielSoupofJustice.otf");
        result.add("Kermel-regular.ttf");
        result.add("Latinotype - Queulat Uni.otf");
        result.add("Mijas-Ultra.otf");
        result.add("Nabila.ttf");
        result.add("Pony.ttf");
        result.add("Sanelma.otf");
        result.add("SanFranciscoDisplay-Medium.otf");
        result.add("Smoothy-Cursive.ttf");
        result.add("Smoothy-Sans.ttf");
        result.add("SVN-Goldeye Type.ttf");
        result.add("SVN-Journey-Bold.otf");
        result.add("SVN-Pepper-Hands.ttf");
        result.add("SVN-The Carpenter Regular.otf");
        return result;
    }

    public void onFontItemSelected(String fontName) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View itemView = inflater.inflate(R.layout.fragment_text_font, container, false);
        // A fresh list is built each time the view is created.
        fontList = loadFontList();
        recyclerView = itemView.findViewById(R.id.recycler_font);
        // Declares that changes to items never change the RecyclerView's own size, so it can skip
        // re-measuring itself when the data changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The lambda reads the fontList field at tap time rather than a captured copy; for
        // example, tapping position 2 forwards "bebas.otf".
        fontAdapter = new FontAdapter(fontList, getActivity(), (itemView1, position) -> {
            if (fontFragmentListener != null) {
                fontFragmentListener.onFontSelected(fontList.get(position));
            }
        });
        recyclerView.setAdapter(fontAdapter);
        return itemView;
    }
}
