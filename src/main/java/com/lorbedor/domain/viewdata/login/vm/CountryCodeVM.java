package com.lorbedor.domain.viewdata.login.vm;

import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.domain.viewdata.base.IListItem;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * One country (dialling code) of the country list, with the letter of the list section it is
 * shown under ("#" for a country without a name in the list's language). The list is ordered by
 * that letter, "#" last; countries of one letter keep their order.
 */
public class CountryCodeVM extends ViewModel<CountryCode> implements IListItem, Comparable<CountryCodeVM> {

    public static final String OTHER_LETTER = "#";

    private String mFirstLetter;

    public String getFirstLetter() {
        return mFirstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        mFirstLetter = firstLetter;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int compareTo(CountryCodeVM another) {
        boolean otherThis = mFirstLetter == null || OTHER_LETTER.equals(mFirstLetter);
        boolean otherAnother = another.mFirstLetter == null || OTHER_LETTER.equals(another.mFirstLetter);
        if (otherThis || otherAnother) {
            return otherThis == otherAnother ? 0 : (otherThis ? 1 : -1);
        }
        return mFirstLetter.compareTo(another.mFirstLetter);
    }
}
