/*
 * Declares an empty Fragment subclass with no layout, state or behaviour of its own.
 */
package com.velvoto.titan.fragment;

import androidx.fragment.app.Fragment;

public class BlankFragment extends Fragment{
}
