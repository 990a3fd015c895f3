package ns.com.chick;

import r1.i_2;

// Checks the owned products once the purchase restore has finished
class RemoveAdListener implements i_2.p_2 {

    final RemoveAdActivity activity;
    RemoveAdListener(RemoveAdActivity activity){
        this.activity=activity;
    }

    @Override
    public void a(){
        this.activity.checkOwnedProducts();
    }

    @Override
    public void b(){

    }
}
