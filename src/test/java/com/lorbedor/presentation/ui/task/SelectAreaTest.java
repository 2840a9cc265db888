package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;

import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.presenter.impl.NewSelectAreaPresenter;
import com.lorbedor.presentation.ui.task.view.INewSelectAreaView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * Picking an area: the provinces of a country, the often used one first, then the cities under
 * the chosen province, with the last level marked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SelectAreaTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void provincesThenCitiesAreListed() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        WorksheetViewData worksheetViewData = ViewDataModule_ProvideWorksheetViewDataFactory.provideWorksheetViewData(new ViewDataModule(),
                component.worksheetRepository(), component.discussionRepository(), component.globalEntity(),
                component.previewAppDataSource(), component.langinfoDataSource());

        TaskTestSupport.Recorder<INewSelectAreaView> view = TaskTestSupport.record(INewSelectAreaView.class);
        NewSelectAreaPresenter<INewSelectAreaView> presenter = new NewSelectAreaPresenter<>(worksheetViewData);
        presenter.setView(view.view);
        ProvinceCity often = new ProvinceCity();
        often.id = "440000";
        ArrayList<ProvinceCity> oftenUsed = new ArrayList<>();
        oftenUsed.add(often);
        presenter.getCitys(null, "CN", false, oftenUsed);
        assertEquals(Arrays.asList("Guangdong", "Beijing", "Shanghai", "Zhejiang"), names(view.await("renderCities", 1)));

        presenter.getCitys(null, "440000", false, null);
        @SuppressWarnings("unchecked")
        List<ProvinceCity> cities = (List<ProvinceCity>) view.await("renderCities", 2);
        assertEquals(Arrays.asList("Guangzhou", "Shenzhen"), names(cities));
        assertEquals("China/Guangdong/Guangzhou", cities.get(0).path);
        assertEquals(false, cities.get(0).last);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(Object cities) {
        List<String> names = new ArrayList<>();
        for (ProvinceCity c : (List<ProvinceCity>) cities) {
            names.add(c.name);
        }
        return names;
    }
}
